package com.soyaa.checklist.helper.views;

/**
 * Display settings handed to the tree rows. There are none yet.
 */
public class ViewSettings {
}
