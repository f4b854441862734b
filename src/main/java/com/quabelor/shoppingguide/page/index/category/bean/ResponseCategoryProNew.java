package com.quabelor.shoppingguide.page.index.category.bean;

import com.quabelor.shoppingguide.network.BaseResponse;

import java.util.List;

/**
 * 分类接口返回
 */
public class ResponseCategoryProNew extends BaseResponse<List<CategoryLevel1>> {
}
