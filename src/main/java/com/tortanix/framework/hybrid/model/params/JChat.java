package com.tortanix.framework.hybrid.model.params;

/**
 * 聊天参数
 */
public class JChat<T> {
    /**
     * 消息类型; 0未定义 1文本消息 2图片链接 3商品 4 优惠券 6备注 7上一条提问
     */
    public int paramType;
    /**
     * 消息参数
     */
    public T param;
    /**
     * 会话ID
     */
    public String sessionId;
    /**
     * loginId; 为空时取sessionId
     */
    public String toLoginId;
    /**
     * 对方Id
     */
    public String toId;
    /**
     * logo地址
     */
    public String toLogoUrl;
    /**
     * 是否微微家
     */
    public boolean isM2C;
}
