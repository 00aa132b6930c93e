// Stand-in for the futuremind fast scroller's SectionTitleProvider (com.futuremind.recyclerviewfastscroll),
// which can't be had here: written for this app from its callers.
package com.futuremind.recyclerviewfastscroll;

/** Implemented by an adapter that names the section of a position, shown in the scroller bubble. */
public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
