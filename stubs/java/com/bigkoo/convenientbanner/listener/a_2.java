package com.bigkoo.convenientbanner.listener;

/** Stand-in for ConvenientBanner's item click listener under its obfuscated name: a(position). */
public interface a_2 {
    void a(int position);
}
