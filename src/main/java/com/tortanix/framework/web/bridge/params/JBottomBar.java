package com.tortanix.framework.web.bridge.params;

/**
 * JS桥底部配置信息
 *
 *  注：type的对应信息：
 1为发表评论
 2为发表笔记
 3为立即购买
 4为立即购买带价格
 5为立即购买带加入购物车按钮
 6为发表评论，多来源，需要动态参数
 7为立即购买，多来源，需要动态参数
 */
public class JBottomBar {

    public int visible = 1;

    public int type;

    public String url;

    public JShare shareIcon;

    public boolean getVisible() {
        return visible == 1;
    }

}

/**
 {
 visible: 1, //1/0
 type: 1，，
 url: ''，
 shareIcon: {
 title: '...',
 content: '...',
 moment: '...',
 linkUrl: '...',
 imgUrl: '...',
 hide: ['sina'],
 },
 }
 */
