package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_phone;

/**
 * One entry of the ride-guide phone list (raw/vi_guide).
 */
public class PhoneVo {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
