package com.telnelia.share;

public final class R {

	public static final class string {

		/** 名称 */
		public static final int app_name = 2131296279;
	}
}
