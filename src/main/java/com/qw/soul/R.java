package com.qw.soul;

public final class R {
	private R() {
	}

	public static final class string {
		private string() {
		}

		public static final int permission_jump_failed = 2131755296;
		public static final int permission_calender;
		public static final int permission_call;
		public static final int permission_camera;
		public static final int permission_contact;
		public static final int permission_location;
		public static final int permission_microphone;
		public static final int permission_phone_status;
		public static final int permission_sensor;
		public static final int permission_sms;
		public static final int permission_storage;
		public static final int permission_undefined;

		static {
			permission_calender = 2131755289;
			permission_call = 2131755290;
			permission_camera = 2131755291;
			permission_contact = 2131755292;
			permission_location = 2131755297;
			permission_microphone = 2131755298;
			permission_phone_status = 2131755310;
			permission_sensor = 2131755312;
			permission_sms = 2131755313;
			permission_storage = 2131755314;
			permission_undefined = 2131755315;
		}
	}
}
