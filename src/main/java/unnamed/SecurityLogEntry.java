/*
 * Formats a comma-separated record: the current time to the millisecond, the device model,
 * deviceInfo, a fixed SDK name and version field, then firstPart, secondPart and thirdPart, each
 * cut to at most 20 characters.
 */
package unnamed;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class SecurityLogEntry {
    public String firstPart;
    public String secondPart;
    public String thirdPart;
    public String deviceInfo;

    @Override
    public final String toString() {
        String driverType = this.thirdPart;
        String vendorCode = this.secondPart;

        // A fresh SimpleDateFormat is made on each call, so calls share no formatter.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        StringBuffer senctypBuffer = new StringBuffer();
        senctypBuffer.append(simpleDateFormat.format(Calendar.getInstance().getTime()));
        senctypBuffer.append("," + Build.MODEL);
        senctypBuffer.append("," + this.deviceInfo);
        senctypBuffer.append(",APPSecuritySDK-ALIPAYSDK,3.4.0.202507280853");
        String packageName = this.firstPart;
        // A null or empty part is appended as it is, so null gives ",null"; a 25-character value
        // keeps only its first 20 characters.
        senctypBuffer.append(SdkTextChecks.isEmpty(packageName) || packageName.length() < 20
                ? "," + packageName
                : "," + packageName.substring(0, 20));
        senctypBuffer.append(!SdkTextChecks.isEmpty(vendorCode) && vendorCode.length() >= 20
                ? ("," + vendorCode.substring(0, 20)) : "," + vendorCode);

        senctypBuffer.append(!SdkTextChecks.isEmpty(driverType) && driverType.length() >= 20
                ? ("," + driverType.substring(0, 20))
                : "," + driverType);

        return senctypBuffer.toString();
    }
}
