/*
 * Represents one selectable filter option with its id, name and type code, plus flags for checked
 * state and, for input-box options, whether the box is enabled. Both constructors start with the
 * option enabled, and the resetStatus overloads restore or set the two flags together. Equality
 * goes by name only, while ordering goes by name length only.
 */
package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;

public class BrandInfo implements Serializable,Comparable {
    /** id */
    public String id;
    /** 品牌名 */
    public String name;

    public int type;//1,品牌;2,产地;3,品类

    /**筛选表单列表-筛选类型只有类型下的筛选项才有用*/
    public boolean bShortcut;
    public boolean isChecked;

    /**筛选表单列表-筛选类型输入框下的筛选项有用*/
    public boolean isInputType;
    public boolean isEnable;//输入框是否可用

    /** 无参构造函数 */
    public BrandInfo() {
        isEnable = true;
    }

    /**
     * 构造函数
     * 
     * @param nId
     *            int 类型
     * @param pszName
     *            String 品牌名
     */
    public BrandInfo(int nId, String pszName) {
        // The int argument becomes type, not id, so id stays null and isAllCategory returns false
        // until id is set.
        type = nId;
        name = pszName;
        isEnable = true;
    }

    /**重置状态*/
    public void resetStatus(){
    	isEnable = true;
    	isChecked = false;
    }

    /**重置状态*/
    public void resetStatus(boolean checked, boolean enable){
    	isChecked = checked;
    	isEnable = enable;
    }
    /**
     * 是否是[全部xx]条目
     * @return
     */
    public boolean isAllCategory(){
    	return id != null && id.equals("0");
    }

    @Override
    public boolean equals(Object o) {
        if(o!= null && o instanceof BrandInfo) {
            // Only names are compared, so two options with different ids but equal names count as
            // equal; a null name on the argument throws NullPointerException.
            return ((BrandInfo)o).name.equals(this.name);
        }
        return super.equals(o);
    }

    @Override
    public int compareTo(Object another) {
    	BrandInfo to = (BrandInfo) another;
        // Ordering ignores the text itself: "ab" sorts before "abc", and any two names of equal
        // length compare as 0.
        if (this.name.length() < to.name.length()) {
            return -1;
        } else if (this.name.length() > to.name.length()) {
            return 1;
        } else {
            return 0;
        }
    }

}
