// Stand-in for the Paper server API 1.20.4: the data of a block type.
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData {
    Material getMaterial();
}
