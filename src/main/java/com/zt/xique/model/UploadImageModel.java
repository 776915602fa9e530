package com.zt.xique.model;

public class UploadImageModel extends BaseData {
}
