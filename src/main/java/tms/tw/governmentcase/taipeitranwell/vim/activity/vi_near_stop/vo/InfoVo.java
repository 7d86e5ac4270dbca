package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.vo;

import java.util.List;

/**
 * The stops of a route (route/map/info); status is the direction a stop belongs to.
 */
public class InfoVo {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String stopID;
        private String name;
        private String status;

        public String getStopID() {
            return stopID;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }
    }
}
