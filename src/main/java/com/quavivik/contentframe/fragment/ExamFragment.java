package com.quavivik.contentframe.fragment;

/**
 * 练习页: shown as its text.
 */
public class ExamFragment extends TextFragment {
}
