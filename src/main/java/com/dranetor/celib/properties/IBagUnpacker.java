package com.dranetor.celib.properties;

/**
 * Reads a packed property bag: initialize takes the packed text, unpack fills a bag from it.
 */
public interface IBagUnpacker
{
    void initialize(String packed);

    /** Puts the packed properties into the bag; unless merging, the bag is cleared first. */
    void unpack(PropertyBag bag, boolean merge);
}
