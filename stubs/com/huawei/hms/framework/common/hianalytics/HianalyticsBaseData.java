// Stand-in for Huawei's HMS network framework (analytics base data), which no registry here serves.
package com.huawei.hms.framework.common.hianalytics;

public class HianalyticsBaseData {
}
