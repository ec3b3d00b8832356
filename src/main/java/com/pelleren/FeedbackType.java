package com.pelleren;

/** What a feedback is about. */
public enum FeedbackType {
	BUG, FEATURE, OTHER
}
