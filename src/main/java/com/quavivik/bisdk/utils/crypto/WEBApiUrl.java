/*
 * Holds the key and the encrypted hex strings for the host and each endpoint path that
 * AnalyticsApi reads. AnalyticsApi passes PWD with one of these strings to
 * AnalyticsCrypto.decrypt. Changing PWD would change what every string here decrypts to, so they
 * must all be replaced together.
 */
package com.quavivik.bisdk.utils.crypto;

/**
 * 混淆URL地址设置类
 */
public class WEBApiUrl
{
    /**
     * 具体的PWD值进行了混淆，解密密码过程中使用
     * */
	public static final String PWD = '0' + "" + 'x' + "" + '5' + "" + '6' + "" + 'f' + "" + 'c' + "" + '2' + "";

    /** 此处进行了混淆的URL */
	public static final String HOST_MIXED           = "973837C0F2FF4421F1F874A8C2662F64F79BEEBEF86EDB4640E1D324C0CB361A";
	/**
	 * AnalyticsApi uses this one path for both the scene-begin and the scene-end action.
	 */
	public static final String URL_MIXED_POSTACTIVITYLOG = "A15ED0942328EA3DBB5DA3580A12C318";
	public static final String URL_MIXED_POSTEVENT = "F22F51348579C1EA7965DFDAF9F65D2F";
	public static final String URL_MIXED_POSTERROR = "7554EE76A9B5A047E8C87EC88937BC57";
	public static final String URL_MIXED_POSTCRASH = "131B4E23A2E273903F85CF6F8B509577";
	public static final String URL_MIXED_GETONLINECONFIG = "2D5A5B7C0F77959C004C947EC671B590260D5E4B6AD4800383852DE747DC5BC3";
	public static final String URL_MIXED_POSTCLIENT = "4CB369D256D279DF019E6E86E113443F";
	public static final String URL_MIXED_POSTTAG = "B5AAF866EE4CD59FBB2A0134720D9C35";
	public static final String URL_MIXED_POSTBATCHLOG = "E2B0A46287D348DAECBAEF6E2266FD63";
	public static final String URL_MIXED_GETLOGCONFIG = "DEF74C81FF876398EFD462B53F810D3E";
	public static final String URL_MIXED_POSTAPPUPDATE = "9C3CCD200F2C15CE52AEDAD419B6E81333D15DF5455359487E5D2EB66A978AE9";

}
