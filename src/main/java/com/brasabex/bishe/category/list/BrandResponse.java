/*
 * Response type whose result is a BrandResultDo held in a public field. getResult returns that
 * object, and the code and message accessors override the base class to read and write this
 * class's own public fields.
 */
package com.brasabex.bishe.category.list;

import com.brasabex.bishe.category.list.data.BrandResultDo;
import com.brasabex.bishe.common.network.ApiResponse;

public class BrandResponse extends ApiResponse
{

    public BrandResultDo brandResult;

    public int code;
    public String msg;

    @Override
    public Object getResult() {
        return getBrandResult();
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BrandResultDo getBrandResult() {
        return brandResult;
    }

    public void setBrandResult(BrandResultDo brandResult) {
        this.brandResult = brandResult;
    }
}
