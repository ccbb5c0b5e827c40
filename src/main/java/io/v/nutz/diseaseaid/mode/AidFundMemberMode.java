package io.v.nutz.diseaseaid.mode;

/**
 * 会员状态; the code is what the user table's aidFundMember column holds.
 */
public enum AidFundMemberMode {

	/**
	 * 正常会员
	 */
	NORMAL(1);

	private final int code;

	AidFundMemberMode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
