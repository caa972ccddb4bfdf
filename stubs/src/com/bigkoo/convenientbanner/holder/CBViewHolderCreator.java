// Stands in for ConvenientBanner 2.0's CBViewHolderCreator: gives a new Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
