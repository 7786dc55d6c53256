package com.leon.sjysh;

/**
 * 自动生成的R文件，包括所有资源Id
 * 
 */
public final class R {
	public static final class attr {
		public static final int GH_APPKEY=0x7f010000;
	}
	public static final class drawable {
		public static final int icon=0x7f020000;
	}
	public static final class id {
		public static final int mGHView_1=0x7f050001;
		public static final int adLayout=0x7f050000;
	}
	public static final class layout {
		public static final int main=0x7f030000;
	}
	public static final class string {
		public static final int app_name=0x7f040001;
		public static final int hello=0x7f040000;
		public static final int author=0x7f040002;
		public static final int catalog_num = 0x7f040003;
	}
	public static final class styleable {
		public static final int[] MireRioLayout={
			0x7f010000
		};
		public static final int MireRioLayout_GH_APPKEY=0;
	}
}
