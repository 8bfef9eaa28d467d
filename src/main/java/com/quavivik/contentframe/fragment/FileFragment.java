package com.quavivik.contentframe.fragment;

/**
 * 文件页: shown as its text.
 */
public class FileFragment extends TextFragment {
}
