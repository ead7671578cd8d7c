/*
 * Only setAccount is logged in TalkingDataGA.calls; the setters just store their values.
 */
package com.tendcloud.tenddata;

/** Stand-in for TalkingData's account: it keeps what is set on it. */
public final class TDGAAccount {

	public enum AccountType {
		ANONYMOUS, REGISTERED
	}

	public final String accountId;

	public String gameServer, accountName;

	public AccountType accountType;

	public int level;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		TalkingDataGA.record("setAccount", accountId);
		return new TDGAAccount(accountId);
	}

	public void setGameServer(String gameServer) {
		this.gameServer = gameServer;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setAccountType(AccountType accountType) {
		this.accountType = accountType;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
