/*
 * Final subclass of HianalyticsBaseData that adds no members of its own.
 */
package hms;

import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;

public final class HmsAnalyticsData extends HianalyticsBaseData {
}
