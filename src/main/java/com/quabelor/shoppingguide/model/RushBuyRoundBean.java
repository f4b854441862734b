/*
 * Serializable rush-buy round holding its display time and a status code, with status text looked
 * up from a fixed table.
 */
package com.quabelor.shoppingguide.model;

import java.io.Serializable;

/**
 * 限时抢购场次：round_show 为场次时间，status 0 已开抢、1 抢购中、2 即将开始
 */
public class RushBuyRoundBean implements Serializable {
    public static final int STATUS_CURRENT = 1;
    private static final String[] STATUS_TEXT = {"已开抢", "抢购中", "即将开始"};
    private String round_show;
    private int status;

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        // The status indexes the table directly, so 1 gives 抢购中; a value outside 0–2 throws
        // ArrayIndexOutOfBoundsException.
        return STATUS_TEXT[status];
    }
}
