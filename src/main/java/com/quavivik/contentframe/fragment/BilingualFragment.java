package com.quavivik.contentframe.fragment;

/**
 * 双语页: shown as its text.
 */
public class BilingualFragment extends TextFragment {
}
