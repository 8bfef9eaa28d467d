/*
 * An immutable page description that DbOpenHelper builds from a fragment row. Article reads it,
 * opening fileName and mp3Name inside the lesson's folder and matching fragmentType against
 * ConstantData.FRAGMENT_TYPE_LRC.
 */
package com.quavivik.contentframe.module;

import java.io.Serializable;

/**
 * 课文的一页: its type (ConstantData.FRAGMENT_TYPE_*), tab title, file and mp3 (null when the page
 * has no audio), named within the lesson's folder.
 */
public class XmlFragment implements Serializable {
	private final String fragmentType;
	private final String fragmentTitle;
	private final String fileName;
	private final String mp3Name;

	public XmlFragment(String fragmentType, String fragmentTitle, String fileName, String mp3Name) {
		this.fragmentType = fragmentType;
		this.fragmentTitle = fragmentTitle;
		this.fileName = fileName;
		this.mp3Name = mp3Name;
	}

	public String getFragmentType() {
		return fragmentType;
	}

	public String getFragmentTitle() {
		return fragmentTitle;
	}

	public String getFileName() {
		return fileName;
	}

	public String getMp3Name() {
		return mp3Name;
	}
}
