/*
 * Holds one error code and the message derived from it. The message is in Chinese or English
 * depending on the static LocateManager.isChinese flag at the moment the code is set. setErrorCode
 * stores the code and looks up its text through messageForCode, so the two fields match when both
 * are set that way.
 */
package com.privilin.sdk.config;

import com.privilin.sdk.locate.LocateManager;

/**
 * 设置或者读取错误信息
 */
public class ConfigError {

	/**
	 * Starts at 0, which maps to an empty message.
	 */
	private int errorCode = 0; // 错误代码
	/**
	 * Derived from errorCode and not refreshed if LocateManager.isChinese changes later, so a
	 * language switch needs setErrorCode again.
	 */
	private String errorMessage = ""; // 错误消息

	/**
	 * 设置错误代码,并且同时设置错误信息
	 * 
	 * @param errorCode
	 *            错误代码
	 */
	public void setErrorCode(int errorCode) {

		this.errorCode = errorCode;
		// Language is fixed here; for example, setErrorCode(10001) with isChinese false stores
		// "Connect Device Timeout.".
		this.errorMessage = messageForCode(errorCode);
	}

	/**
	 * 根据错误代码取得其对应的消息
	 * 
	 * @return 错误消息对象
	 */
	public String messageForCode(int errorCode) {
		String result = "";

		switch (errorCode) {
		case 0:
			result = "";
			break;
		case 10000:
			if (LocateManager.isChinese) {
				result = "连接设备失败";
			} else {
				result = "Connect Device Failed.";
			}

			break;
		case 10001:
			if (LocateManager.isChinese) {
				result = "连接设备超时";
			} else {
				result = "Connect Device Timeout.";
			}
			break;
		case 10002:
			if (LocateManager.isChinese) {
				result = "获取GATT Service失败";
			} else {
				result = "Get GATT Service Failed.";
			}
			break;
		case 10003:
			if (LocateManager.isChinese) {
				result = "获取GATT Service超时";
			} else {
				result = "Get GATT Service Timeout.";
			}
			break;
		case 20001:
			if (LocateManager.isChinese) {
				result = "连接验证失败";
			} else {
				result = "Connection Verification Failed.";
			}
			break;
		// Codes 20002, 20003 and 20004 share one text, so the message alone cannot tell them
		// apart; keep the code where the difference matters.
		case 20002:
			if (LocateManager.isChinese) {
				result = "写入失败";
			} else {
				result = "Write Failed.";
			}
			break;
		case 20003:
			if (LocateManager.isChinese) {
				result = "写入失败";
			} else {
				result = "Write Failed.";
			}
			break;
		case 20004:
			if (LocateManager.isChinese) {
				result = "写入失败";
			} else {
				result = "Write Failed.";
			}
			break;
		// 20005 and 20006 also share one text.
		case 20005:
			if (LocateManager.isChinese) {
				result = "写入错误";
			} else {
				result = "Write False.";
			}
			break;
		case 20006:
			if (LocateManager.isChinese) {
				result = "写入错误";
			} else {
				result = "Write False.";
			}
			break;
		case 20007:
			if (LocateManager.isChinese) {
				result = "防篡改密钥错误";
			} else {
				result = "Passkey False.";
			}
			break;
		case 20008:
			if (LocateManager.isChinese) {
				result = "写Characteristic失败";
			} else {
				result = "Write Characteristic Failed.";
			}
			break;
		case 20009:
			if (LocateManager.isChinese) {
				result = "开启防篡改模式请填写防篡改密钥";
			} else {
				result = "Please Fill in Passkey First.";
			}
			break;
		case 20010:
			if (LocateManager.isChinese) {
				result = "NorthwindTag当前已经处于防篡改模式下";
			} else {
				result = "At Present Already in Passkey Mode.";
			}
			break;
		case 30001:
			if (LocateManager.isChinese) {
				result = "非NorthwindTag";
			} else {
				result = "Is't NorthwindTag, can' config!";
			}
			break;
		// 30002 through 30007 all give the same read-failure text.
		case 30002:
			if (LocateManager.isChinese) {
				result = "读取信息失败";
			} else {
				result = "Read Datas Failed.";
			}
			break;
		case 30003:
			if (LocateManager.isChinese) {
				result = "读取信息失败";
			} else {
				result = "Read Datas Failed.";
			}
			break;
		case 30004:
			if (LocateManager.isChinese) {
				result = "读取信息失败";
			} else {
				result = "Read Datas Failed.";
			}
			break;
		case 30005:
			if (LocateManager.isChinese) {
				result = "读取信息失败";
			} else {
				result = "Read Datas Failed.";
			}
			break;
		case 30006:
			if (LocateManager.isChinese) {
				result = "读取信息失败";
			} else {
				result = "Read Datas Failed.";
			}
			break;
		case 30007:
			if (LocateManager.isChinese) {
				result = "读取信息失败";
			} else {
				result = "Read Datas Failed.";
			}
			break;
		// Reuses the text of 20008.
		case 30008:
			if (LocateManager.isChinese) {
				result = "写Characteristic失败";
			} else {
				result = "Write Characteristic Failed.";
			}
			break;
		case 40001:
			if (LocateManager.isChinese) {
				result = "Gatt Service没有找到";
			} else {
				result = "Can not found Gatt Service.";
			}
			break;
		case 40002:
			if (LocateManager.isChinese) {
				result = "Characteristic没有找到";
			} else {
				result = "Can not found Characteristic.";
			}
			break;
		case 40003:
			if (LocateManager.isChinese) {
				result = "读取的数据解析失败";
			} else {
				result = "Analyze Read Datas Failed.";
			}
			break;
		case 40006:
			if (LocateManager.isChinese) {
				result = "输入的数据为空";
			} else {
				result = "Input Datas Empty.";
			}
			break;

		case 50001:
			if (LocateManager.isChinese) {
				result = "改变led状态失败，iBeacon版本不支持";
			} else {
				result = "Change Led Status Failed, this Version is not Supported";
			}
			break;
		case 50002:
			if (LocateManager.isChinese) {
				result = "改变led状态失败，设置的值有错";
			} else {
				result = "Change Led Status Failed, Setting Value Error.";
			}
			break;
		}

		// Never null, since every path leaves either the empty string or a literal.
		return result;
	}
}
