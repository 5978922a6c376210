// Stand-in for the device vendor POS SDK's DeviceStatusException (cn.zenvavan POS SDK; package name as the SDK spells it).
package cn.zenvavan.pos.sdk.execption;

public class DeviceStatusException extends Exception {
}
