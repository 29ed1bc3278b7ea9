x = [1 2 3];
h = [1 1];
y = conv(x, h);
disp(y);
