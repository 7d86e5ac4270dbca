package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_get_off;

/**
 * The answer to a get-off reservation.
 */
public class ReserVationVo {
    private String status;

    public String getStatus() {
        return status;
    }
}
