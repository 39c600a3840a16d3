/*
 * Stand-in for ConvenientBanner's holder.CBViewHolderCreator (com.bigkoo.convenientbanner), which no registry
 * here serves. Gives ConvenientBanner a new Holder for each page it makes.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {

    /** 返回一个 Holder */
    Object createHolder();
}
