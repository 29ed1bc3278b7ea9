#include <stdio.h>

int main(void) {
    unsigned char data[] = {0x45, 0x00, 0x1c, 0x12};
    unsigned int sum = 0;
    for (int i = 0; i < 4; i++)
        sum += data[i];
    printf("Checksum: %02x\n", (~sum) & 0xff);
    return 0;
}
