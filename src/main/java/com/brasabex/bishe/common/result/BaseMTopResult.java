package com.brasabex.bishe.common.result;

import java.io.Serializable;
import java.util.List;

/**
 * 业务成功失败标示为m站json数据，级联节点的实体类需要继承此项基础类
 */
public class BaseMTopResult<L> implements Serializable {

    /**
     * 成功或失败标示
     */
    public boolean isSuccess;

    /**
     * 请求业务失败的错误信息
     */
    public String msg;

    /**
     * 级联标示
     */
    public boolean hasNext;

    /**
     * 当前接口拥有数据总共总量
     */
    public long totalCount;

    /**
     * 更新数量
     */
    public int updateCount;

    /**
     * 更新时间
     */
    public long updateTime;

    /**
     * 业务数据模型实体
     */
    public List<L> dataList;
}
