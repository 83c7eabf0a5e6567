package com.mivono.pebble;

public final class R {
   private R() {}

   public static final class string {
      public static int pebble_back = 2131427499;
      public static int pebble_cancel = 2131427500;
      public static int pebble_clear_text = 2131427501;
      public static int pebble_done = 2131427502;
      public static int pebble_load_failed = 2131427503;
      public static int pebble_loading = 2131427504;
      public static int pebble_next_month = 2131427505;
      public static int pebble_no_results = 2131427506;
      public static int pebble_not_found = 2131427507;
      public static int pebble_previous_month = 2131427508;
      public static int pebble_try_again = 2131427509;

      private string() {}
   }
}
