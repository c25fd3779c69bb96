-- Channel ids: 1 Feie, 2 Gainscha, 3 Yilianyun
INSERT INTO channelprintrespmapping (channelId, channelStatusCode, channelStatusName, platformStatusCode) VALUES
    (1, '0', '打印成功', 1),
    (2, '0', '发送成功', 1),
    (2, '90', '打印错误，设备不在线', 3),
    (3, '0', '发送成功', 1);
