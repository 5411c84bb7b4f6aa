package org.torbevo.view.status;

public final class R {
    public static final class drawable {
        public static final int su_ic_empty = 2130838095;
        public static final int su_ic_local_errpr = 2130838096;
        public static final int su_ic_server_error = 2130838097;
        public static final int su_view_no_jobintentions = 2130838098;
        public static final int job_ic_local_errpr = 2130837696;

        public drawable() {
        }
    }

    public static final class id {
        public static final int ll_no_info = 2131756207;
        public static final int iv_logo = 2131756203;
        public static final int buttonLoading = 2131756206;
        public static final int textViewMessage = 2131756204;
        public static final int btn_retry = 2131756205;

        public id() {
        }
    }

    public static final class layout {
        public static final int su_view_no_jobintentions = 2130968984;
        public static final int su_view_empty = 2130968979;
        public static final int su_view_error_local = 2130968980;
        public static final int su_view_error_server = 2130968981;
        public static final int su_view_loading = 2130968982;
        public static final int su_view_no_job = 2130968983;

        public layout() {
        }
    }
}
