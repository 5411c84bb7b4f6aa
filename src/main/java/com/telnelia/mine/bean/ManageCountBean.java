/*
 * Holds thirteen integer counters grouped into mould, jobs, job intention and resource, each group
 * with a total and some with chat, order or invite counts. It extends LzyResponse typed with
 * itself and implements Serializable, and every getter and setter just reads or writes one int
 * field.
 */
package com.telnelia.mine.bean;

import com.fenlelin.android.library.model.LzyResponse;

import java.io.Serializable;

/**
 * LzyResponse is parameterised with this same class; because every field is a primitive int, Java
 * serialization writes all of them directly.
 */
public class ManageCountBean extends LzyResponse<ManageCountBean> implements Serializable {

    /**
     * Every counter is a primitive int, so a count never set reads as 0, never null, and a caller
     * cannot tell a missing count from a real zero.
     */
    private int MouldCount;
    private int MouldChatCount;
    private int MouldOrderCount;
    private int JobsCount;
    private int JobsChatCount;
    private int JobsOrderCount;
    private int JobsInviteCount;
    private int JobIntentionCount;
    private int JobIntentionChatCount;
    private int JobIntentionOrderCount;
    private int JobIntentionInviteCount;
    /**
     * The resource group has only a total and a chat count, unlike jobs and job intention, which
     * also carry order and invite counts, and mould, which carries an order count but no invite
     * count.
     */
    private int ResourceCount;
    private int ResourceChatCount;

    public int getMouldCount() {
        return MouldCount;
    }

    public void setMouldCount(int MouldCount) {
        this.MouldCount = MouldCount;
    }

    public int getMouldChatCount() {
        return MouldChatCount;
    }

    public void setMouldChatCount(int MouldChatCount) {
        this.MouldChatCount = MouldChatCount;
    }

    public int getMouldOrderCount() {
        return MouldOrderCount;
    }

    public void setMouldOrderCount(int MouldOrderCount) {
        this.MouldOrderCount = MouldOrderCount;
    }

    public int getJobsCount() {
        return JobsCount;
    }

    public void setJobsCount(int JobsCount) {
        this.JobsCount = JobsCount;
    }

    public int getJobsChatCount() {
        return JobsChatCount;
    }

    public void setJobsChatCount(int JobsChatCount) {
        this.JobsChatCount = JobsChatCount;
    }

    public int getJobsOrderCount() {
        return JobsOrderCount;
    }

    public void setJobsOrderCount(int JobsOrderCount) {
        this.JobsOrderCount = JobsOrderCount;
    }

    public int getJobsInviteCount() {
        return JobsInviteCount;
    }

    public void setJobsInviteCount(int JobsInviteCount) {
        this.JobsInviteCount = JobsInviteCount;
    }

    public int getJobIntentionCount() {
        return JobIntentionCount;
    }

    public void setJobIntentionCount(int JobIntentionCount) {
        this.JobIntentionCount = JobIntentionCount;
    }

    public int getJobIntentionChatCount() {
        return JobIntentionChatCount;
    }

    public void setJobIntentionChatCount(int JobIntentionChatCount) {
        this.JobIntentionChatCount = JobIntentionChatCount;
    }

    public int getJobIntentionOrderCount() {
        return JobIntentionOrderCount;
    }

    public void setJobIntentionOrderCount(int JobIntentionOrderCount) {
        this.JobIntentionOrderCount = JobIntentionOrderCount;
    }

    public int getJobIntentionInviteCount() {
        return JobIntentionInviteCount;
    }

    public void setJobIntentionInviteCount(int JobIntentionInviteCount) {
        this.JobIntentionInviteCount = JobIntentionInviteCount;
    }

    public int getResourceCount() {
        return ResourceCount;
    }

    public void setResourceCount(int ResourceCount) {
        this.ResourceCount = ResourceCount;
    }

    public int getResourceChatCount() {
        return ResourceChatCount;
    }

    public void setResourceChatCount(int ResourceChatCount) {
        this.ResourceChatCount = ResourceChatCount;
    }
}
