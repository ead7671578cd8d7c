package com.belsanex.cn.ganga.protocol;

import java.util.HashMap;

/** The responses of a parse, by code. */
public final class ParseResult extends HashMap<Integer, ResponseMessage> {
}
