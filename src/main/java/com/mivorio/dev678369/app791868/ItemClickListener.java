package com.mivorio.dev678369.app791868;

/** Told which grid position was tapped. */
public interface ItemClickListener {
    /**
     * Called with the tapped cell's position in the grid.
     */
    void onItemClick(int position);
}
