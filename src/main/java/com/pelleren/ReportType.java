package com.pelleren;

/** How crashes are reported. */
public enum ReportType {
	DEFAULT
}
