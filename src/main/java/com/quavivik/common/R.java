package com.quavivik.common;

public final class R {
	
	
	public static final class attr {
		/**
		 * default error image
		 */
		public static final int rniv_errorImage = 0x7f010089;
		/**
		 * Round circle
		 */
		public static final int rniv_isCircle = 0x7f01008a;
		/**
		 * Round Rect radius
		 */
		public static final int rniv_cornerRadius = 0x7f01008b;
	}
	
	public static final class styleable {
		/**
		 * Round rect Network image View
		 */
		public static final int[] RoundedNetworkImageView = { 0x01010119, 0x7f010089, 0x7f01008a, 0x7f01008b };
		/**
		 * Image source
		 */
		public static final int RoundedNetworkImageView_android_src = 0;
		/**
		 * default error image
		 */
		public static final int RoundedNetworkImageView_rniv_errorImage = 1;
		/**
		 * Round circle
		 */
		public static final int RoundedNetworkImageView_rniv_isCircle = 2;
		/**
		 * Round Rect radius
		 */
		public static final int RoundedNetworkImageView_rniv_cornerRadius = 3;
	}
	
	public static final class id {
		/**
		 * Tag key for ImageView
		 */
		public static final int restvolley_image_imageview_tag = 0x7f0e0009;
	}
	
}
