package com.yb.ballworld.baselib.data.live;

public class ChatMsgBody {
}
