/*
 * Immutable money value that holds fen in a BigDecimal and converts to yuan on request.
 */
package com.belsanex.cn.ganga.base;

import java.math.BigDecimal;

/** An amount of RMB, kept in fen. */
public final class SFMoney {

	private final BigDecimal fen;

	private SFMoney(BigDecimal fen) {
		this.fen = fen;
	}

	public static SFMoney createFromRMBFen(BigDecimal fen) {
		return new SFMoney(fen);
	}

	public SFMoney multiply(BigDecimal factor) {
		// Returns a new value: 300 fen times 2 gives 600 fen.
		return new SFMoney(fen.multiply(factor));
	}

	public BigDecimal valueOfRMBYuan() {
		// Moves the decimal point without rounding, so 150 fen gives 1.50 yuan.
		return fen.movePointLeft(2);
	}
}
