package androidx.cardview;

public final class R
{
	private R ()
	{
	}

	public static final class attr
	{
		public static final int cardBackgroundColor = 0x7f030073;
		public static final int cardCornerRadius = 0x7f030074;
		public static final int cardElevation = 0x7f030075;
		public static final int cardMaxElevation = 0x7f030077;
		public static final int cardPreventCornerOverlap = 0x7f030078;
		public static final int cardUseCompatPadding = 0x7f030079;
		public static final int cardViewStyle = 0x7f03007a;
		public static final int contentPadding = 0x7f0300c6;
		public static final int contentPaddingBottom = 0x7f0300c7;
		public static final int contentPaddingLeft = 0x7f0300c8;
		public static final int contentPaddingRight = 0x7f0300c9;
		public static final int contentPaddingTop = 0x7f0300ca;

		private attr ()
		{
		}
	}

	public static final class color
	{
		public static final int cardview_dark_background = 0x7f050030;
		public static final int cardview_light_background = 0x7f050031;
		public static final int cardview_shadow_end_color = 0x7f050032;
		public static final int cardview_shadow_start_color = 0x7f050033;

		private color ()
		{
		}
	}

	public static final class dimen
	{
		public static final int cardview_compat_inset_shadow = 0x7f060052;
		public static final int cardview_default_elevation = 0x7f060053;
		public static final int cardview_default_radius = 0x7f060054;

		private dimen ()
		{
		}
	}

	public static final class style
	{
		public static final int Base_CardView = 0x7f120013;
		public static final int CardView = 0x7f1200e1;
		public static final int CardView_Dark = 0x7f1200e2;
		public static final int CardView_Light = 0x7f1200e3;

		private style ()
		{
		}
	}

	public static final class styleable
	{
		public static final int[] CardView;
		public static final int CardView_android_minHeight = 0x00000001;
		public static final int CardView_android_minWidth = 0x00000000;
		public static final int CardView_cardBackgroundColor = 0x00000002;
		public static final int CardView_cardCornerRadius = 0x00000003;
		public static final int CardView_cardElevation = 0x00000004;
		public static final int CardView_cardMaxElevation = 0x00000005;
		public static final int CardView_cardPreventCornerOverlap = 0x00000006;
		public static final int CardView_cardUseCompatPadding = 0x00000007;
		public static final int CardView_contentPadding = 0x00000008;
		public static final int CardView_contentPaddingBottom = 0x00000009;
		public static final int CardView_contentPaddingLeft = 0x0000000a;
		public static final int CardView_contentPaddingRight = 0x0000000b;
		public static final int CardView_contentPaddingTop = 0x0000000c;

		static
		{
			int[] arrayOfInt = new int[13];
			arrayOfInt[0] = 16843071;
			arrayOfInt[1] = 16843072;
			arrayOfInt[2] = 2130903155;
			arrayOfInt[3] = 2130903156;
			arrayOfInt[4] = 2130903157;
			arrayOfInt[5] = 2130903159;
			arrayOfInt[6] = 2130903160;
			arrayOfInt[7] = 2130903161;
			arrayOfInt[8] = 2130903238;
			arrayOfInt[9] = 2130903239;
			arrayOfInt[10] = 2130903240;
			arrayOfInt[11] = 2130903241;
			arrayOfInt[12] = 2130903242;
			CardView = arrayOfInt;
		}

		private styleable ()
		{
		}
	}
}
