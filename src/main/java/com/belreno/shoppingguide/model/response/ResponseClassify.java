package com.belreno.shoppingguide.model.response;

import com.belreno.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * Answer of index/classify: the classifies in display order.
 */
public class ResponseClassify extends BaseResponse<List<Today_Classify>> {}
