package com.mivono.rhythmfox;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int ic_launcher_background = 2130968581;
        public static int white = 2130968591;
        public static int black = 2130968578;
        public static int purple_200 = 2130968584;
        public static int purple_500 = 2130968585;
        public static int purple_700 = 2130968586;
        public static int teal_200 = 2130968587;
        public static int teal_700 = 2130968588;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_notification = 2131099655;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131361792;
        public static int ic_launcher_foreground = 2131361793;
        public static int ic_launcher_round = 2131361794;
    }

    public static final class string {
        private string() {
        }

        public static int active_days = 2131427328;
        public static int all = 2131427329;
        public static int analytics = 2131427330;
        public static int app_name = 2131427334;
        public static int break_durations = 2131427335;
        public static int break_time = 2131427336;
        public static int breathing = 2131427337;
        public static int by_tag = 2131427338;
        public static int cancel = 2131427346;
        public static int close = 2131427347;
        public static int coding = 2131427350;
        public static int completion_sound = 2131427351;
        public static int continue_text = 2131427352;
        public static int couldnt_delete_focus_sessions = 2131427353;
        public static int couldnt_start_focus_session = 2131427354;
        public static int create = 2131427355;
        public static int create_preset_hint = 2131427356;
        public static int create_tags_hint = 2131427357;
        public static int cycle_of = 2131427358;
        public static int cycles = 2131427359;
        public static int daily_average = 2131427360;
        public static int daily_breakdown = 2131427361;
        public static int date = 2131427362;
        public static int deep_work = 2131427363;
        public static int default_label = 2131427365;
        public static int delete = 2131427367;
        public static int delete_focus_sessions = 2131427368;
        public static int delete_focus_sessions_hint = 2131427369;
        public static int delete_focus_sessions_title = 2131427370;
        public static int deleted_focus_sessions = 2131427371;
        public static int deleting = 2131427372;
        public static int discard = 2131427373;
        public static int done = 2131427374;
        public static int enable_notifications = 2131427376;
        public static int end_time = 2131427377;
        public static int error = 2131427378;
        public static int error_delete_failed = 2131427379;
        public static int error_load_failed = 2131427380;
        public static int error_no_presets = 2131427381;
        public static int error_not_found = 2131427382;
        public static int error_save_failed = 2131427383;
        public static int error_session_failed = 2131427384;
        public static int exercise = 2131427385;
        public static int filter = 2131427386;
        public static int focus = 2131427387;
        public static int focus_session = 2131427388;
        public static int focus_session_complete = 2131427389;
        public static int focus_sessions = 2131427390;
        public static int focus_stats = 2131427391;
        public static int focus_summary = 2131427392;
        public static int focus_time = 2131427393;
        public static int focus_timer = 2131427394;
        public static int history = 2131427395;
        public static int incomplete_focus_session = 2131427397;
        public static int incomplete_focus_session_message = 2131427398;
        public static int lld_minute = 2131427400;
        public static int lld_minutes = 2131427401;
        public static int lld_pomodoros = 2131427402;
        public static int loading = 2131427403;
        public static int long_break = 2131427404;
        public static int manage_history = 2131427471;
        public static int menu = 2131427586;
        public static int minutes = 2131427472;
        public static int name = 2131427473;
        public static int no_focus_sessions = 2131427475;
        public static int no_presets = 2131427476;
        public static int no_presets_hint = 2131427477;
        public static int no_tag = 2131427478;
        public static int no_tags = 2131427479;
        public static int none = 2131427480;
        public static int not_found = 2131427481;
        public static int not_now = 2131427482;
        public static int notification_permission_message = 2131427484;
        public static int notification_permission_title = 2131427485;
        public static int notifications = 2131427486;
        public static int older_than_1_month = 2131427487;
        public static int older_than_1_year = 2131427488;
        public static int older_than_3_months = 2131427489;
        public static int older_than_6_months = 2131427490;
        public static int open_app_for_more_alerts = 2131427491;
        public static int open_settings_to_enable = 2131427492;
        public static int overview = 2131427493;
        public static int pause = 2131427494;
        public static int pause_reminder = 2131427495;
        public static int pause_reminder_hint = 2131427496;
        public static int pause_time = 2131427497;
        public static int paused = 2131427498;
        public static int period = 2131427510;
        public static int pomodoro_count = 2131427511;
        public static int pomodoros = 2131427512;
        public static int pomodoros_completed = 2131427513;
        public static int pomodoros_label = 2131427514;
        public static int pomodoros_per_cycle = 2131427515;
        public static int preset = 2131427516;
        public static int preset_name = 2131427517;
        public static int presets = 2131427518;
        public static int preview_sound = 2131427587;
        public static int quick_focus = 2131427519;
        public static int reading = 2131427522;
        public static int ready = 2131427523;
        public static int resume = 2131427524;
        public static int resume_when_ready = 2131427525;
        public static int retry = 2131427526;
        public static int saving = 2131427527;
        public static int seconds = 2131427528;
        public static int set_as_default = 2131427530;
        public static int settings = 2131427531;
        public static int short_break = 2131427532;
        public static int sound_and_notifications = 2131427534;
        public static int sounds = 2131427535;
        public static int standard = 2131427536;
        public static int start = 2131427537;
        public static int start_focus = 2131427538;
        public static int start_time = 2131427539;
        public static int still_paused = 2131427544;
        public static int stop = 2131427545;
        public static int study = 2131427546;
        public static int summary = 2131427547;
        public static int tag = 2131427550;
        public static int tag_optional = 2131427551;
        public static int tags = 2131427552;
        public static int take_a_short_break = 2131427553;
        public static int target_cycles = 2131427554;
        public static int this_month = 2131427556;
        public static int this_week = 2131427557;
        public static int time_for_a_long_break = 2131427558;
        public static int timeline = 2131427559;
        public static int today = 2131427560;
        public static int todays_focus = 2131427561;
        public static int todays_progress = 2131427562;
        public static int total = 2131427565;
        public static int total_focus_time = 2131427566;
        public static int total_pomodoros = 2131427567;
        public static int total_work_time = 2131427568;
        public static int unable_to_delete = 2131427569;
        public static int unable_to_load = 2131427570;
        public static int unable_to_save = 2131427571;
        public static int unsaved_changes = 2131427572;
        public static int volume = 2131427573;
        public static int weekly_overview = 2131427574;
        public static int well_done = 2131427575;
        public static int widget_desc_count = 2131427576;
        public static int widget_desc_count_time = 2131427577;
        public static int widget_desc_general = 2131427578;
        public static int widget_desc_stats_chart = 2131427579;
        public static int widget_desc_today = 2131427580;
        public static int widget_desc_today_week = 2131427581;
        public static int work = 2131427582;
        public static int work_duration = 2131427583;
        public static int work_time = 2131427584;
        public static int yesterday = 2131427585;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_RhythmFox = 2131492873;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 2131623936;
        public static int data_extraction_rules = 2131623937;
    }
}
