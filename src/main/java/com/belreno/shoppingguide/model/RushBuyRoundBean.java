package com.belreno.shoppingguide.model;

import java.io.Serializable;

/**
 * One rush-buy round of ddq/rounds. id is passed as `round` to goods/list; status is 0 ended,
 * 1 ongoing (the current round), 2 upcoming.
 */
public class RushBuyRoundBean implements Serializable {

    private String id;
    /**
     * Start as "HH:mm", e.g. "10:00".
     */
    private String round_show;
    private String start_time;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRound_show() {
        return round_show;
    }

    public void setRound_show(String round_show) {
        this.round_show = round_show;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCurrent() {
        return status == 1;
    }
}
