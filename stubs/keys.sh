#!/usr/bin/env bash
# Stand-in key stores for the stand-in service and the client's dev settings (self-signed test
# certificates, password "changeit"). The stores in keys/ were made with this script; run it again
# to renew them.
set -euo pipefail
cd "$(dirname "$0")/keys"
rm -f ./*.jks ./*.crt
kt() { keytool -noprompt -storetype JKS -storepass changeit -keypass changeit "$@"; }
kt -genkeypair -keystore server.jks -alias server -keyalg RSA -keysize 2048 -validity 3650 \
   -dname "CN=localhost, O=Apitamo Stand-in, C=FI" -ext san=dns:localhost
kt -exportcert -keystore server.jks -alias server -file server.crt
kt -importcert -keystore client-trust.jks -alias server -file server.crt
for n in 1 2; do
  kt -genkeypair -keystore client.jks -alias client$n -keyalg RSA -keysize 2048 -validity 3650 \
     -dname "CN=Apitamo Client $n, O=Ellalor Test $n, C=FI"
  kt -exportcert -keystore client.jks -alias client$n -file client$n.crt
  kt -importcert -keystore server-trust.jks -alias client$n -file client$n.crt
done
rm -f ./*.crt
