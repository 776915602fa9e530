package com.zt.xique.model;

public class MerchantHomepageModel extends BaseData {
}
