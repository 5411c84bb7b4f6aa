package com.telnelia.model;

/**
 * Query of the job intentions list (answered by JobIntentionListBean). Posted as the JSON body, with
 * the same fields as the job postings query.
 */
public class JobIntentionMoudle extends JobsListModel {
}
